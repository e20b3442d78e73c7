/*
 * Shows safetypulse, optin and lastdatrepstatus values as localized text looked up by key, and
 * leaves every other property to the parent adapter's formatting.
 */
package com.zenrivio.norad.ui;

import com.zenrivio.orion.core.ui.DefaultDisplayAdapter;
import com.zenrivio.orion.core.ui.DisplayContext;
import com.zenrivio.orion.core.util.resource.Resource;

public class DATrepDisplayAdapter extends DefaultDisplayAdapter {

	public DATrepDisplayAdapter(String key, Resource resource) {
		super(key, resource);
		
	}
	
	@Override
    public String formatPropertyValue(String propertyName,
            Object propertyValue, DisplayContext context) {
        String formattedValue = "";
        if (propertyName.equals("safetypulse")
                || propertyName.equals("optin")
                || propertyName.equals("lastdatrepstatus")) {
            // The value is appended to the key prefix, so 1 looks up prodprops.1 and a null value
            // looks up prodprops.null.
            String key = "prodprops." + propertyValue;
            formattedValue = super.m_resource.formatString(key, null,
                    (Object[]) null);
        }
        else {
            formattedValue = super.formatPropertyValue(propertyName,
                    propertyValue, context);
        }

        return formattedValue;
    }

}
