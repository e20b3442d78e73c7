// Stand-in for the host's API: where a formatted value is shown.
package com.zenrivio.orion.core.ui;

public class DisplayContext {
}
