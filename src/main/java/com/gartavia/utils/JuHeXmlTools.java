/*
 * Looks up one value in an XML asset file.
 */
package com.gartavia.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class JuHeXmlTools {
	public static String readXmlMsg(Context context, String file, String key) {
		try (InputStream in = context.getAssets().open(file)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(key);
			// Takes the first element with that tag anywhere in the file, so <k> 7 </k> gives "7";
			// a missing tag, a missing file or bad XML all give "".
			return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
		} catch (Exception e) {
			Log.d("kxd", "readXmlMsg "+e);
			return "";
		}
	}
}
