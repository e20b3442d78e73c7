/*
 * Formats product property values for the settings view: safetypulse, datrepoptin and
 * lastdatrepstatus become localized text from the prodprops. key for the value, in the given
 * locale, and other values pass through unchanged.
 */
package com.zenrivio.norad.ui;

import com.zenrivio.epo.computermgmt.ui.extensions.ProductSettingsFormatterImpl;
import com.zenrivio.orion.core.util.resource.Resource;

import java.util.Locale;

public class DATrepProductSettingsFormatter extends ProductSettingsFormatterImpl {

	private Resource resource;
	public String formatValue(String product_id, String name, String value, Locale locale) {
		String formattedValue = "";
        if (name.equals("safetypulse")
                || name.equals("datrepoptin")
                || name.equals("lastdatrepstatus")) {
            String key = "prodprops." + value;
            formattedValue = resource.formatString(key, locale, (Object[]) null);
        }
        else {
            formattedValue = value;
        }
		return formattedValue;
	}
	
	@Override
	public void setResource(Resource res) {
        // Kept here for formatValue, so it must be set before that is called.
        this.resource = res;
        super.setResource(res);
    }
}
