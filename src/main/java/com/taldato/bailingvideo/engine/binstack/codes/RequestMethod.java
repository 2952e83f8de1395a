/*
 * Maps byte values to names by reflecting, once at class load, over the class's public fields and
 * keeping those readable as static bytes. Message.describe and toString use nameOf to label
 * request opcodes, and it yields null for an unmapped value.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

import java.lang.reflect.Field;
import java.util.HashMap;

public class RequestMethod {
	private static HashMap<Byte, String> valueNames = new HashMap<Byte, String>();

	public static String nameOf(byte value) {
		return valueNames.get(value);
	}

	static {
		try {
			Class cl = Class.forName(RequestMethod.class.getCanonicalName());
			Field[] msgFields = cl.getFields();
			valueNames = new HashMap<Byte, String>();
			for (Field msgField : msgFields) {
				try {
					valueNames.put(msgField.getByte(null), msgField.getName());
				} catch (Exception e) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
