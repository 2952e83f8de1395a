/*
 * Builds a byte-to-name map once, when the class loads, by reflecting over the class's public
 * fields and keeping those readable as static bytes; other fields are skipped without notice, and
 * nameOf returns null for any value not in the map.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

import java.lang.reflect.Field;
import java.util.HashMap;

public class HeaderType {
	private static HashMap<Byte, String> valueNames = new HashMap<Byte, String>();

	public static String nameOf(byte value) {
		return valueNames.get(value);
	}

	static {
		try {
			Class cl = Class.forName(HeaderType.class.getCanonicalName());
			Field[] fields = cl.getFields();
			valueNames = new HashMap<Byte, String>();
			for (Field field : fields) {
				try {
					valueNames.put(field.getByte(null), field.getName());
				} catch (Exception e) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
