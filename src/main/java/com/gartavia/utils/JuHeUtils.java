/*
 * Reads the package id from the asset juhe_config.xml, or "" when it is missing.
 */
package com.gartavia.utils;

import android.content.Context;

public class JuHeUtils {
	public static String getPackageId(Context context) {
		return JuHeXmlTools.readXmlMsg(context, "juhe_config.xml", "JuHe_Package_Id");
	}
}
