// Stand-in for the host: formats product values through the extension's two formatters, as the
// host does. Each argument is name=value.
package com.zenrivio.orion.host;

import com.zenrivio.norad.ui.DATrepDisplayAdapter;
import com.zenrivio.norad.ui.DATrepProductSettingsFormatter;
import com.zenrivio.orion.core.ui.DisplayContext;
import com.zenrivio.orion.core.util.resource.Resource;

import java.util.Locale;

public class FormatExample {
	public static void main(String[] args) {
		Resource resource = new Resource(HostMain.BUNDLE);
		DATrepDisplayAdapter adapter = new DATrepDisplayAdapter("MCDATREP1000", resource);
		DATrepProductSettingsFormatter formatter = new DATrepProductSettingsFormatter();
		formatter.setResource(resource);
		for (String argument : args) {
			String[] pair = argument.split("=", 2);
			if (pair.length < 2) {
				System.out.println(argument + ": expected name=value");
				continue;
			}
			System.out.println(pair[0] + "=" + pair[1] + "  property: "
					+ adapter.formatPropertyValue(pair[0], pair[1], new DisplayContext())
					+ "  setting: "
					+ formatter.formatValue("MCDATREP1000", pair[0], pair[1], Locale.getDefault()));
		}
	}
}
