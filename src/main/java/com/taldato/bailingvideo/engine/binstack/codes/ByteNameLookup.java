/*
 * Builds a map, once at class load, from each public static byte field of this class to the
 * field's name, so nameOf can turn a code byte back into its constant name.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ByteNameLookup {
	private static HashMap<Byte, String> valueNames = new HashMap<Byte, String>();
	
	
	static {
		try {
			Field[] fs = Class.forName(ByteNameLookup.class.getCanonicalName()).getFields();
			
			valueNames = new HashMap<Byte, String>();
			
			for (Field f : fs) {
				try {
					// getByte(null) throws for instance fields and for types that cannot widen
					// from byte, so those fields are skipped; when two fields share a value, the
					// later one's name wins.
					valueNames.put(f.getByte(null), f.getName());
				} catch (Exception e) {
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据字节值获得常量名称
	 */
	public static String nameOf(byte value) {
		// Returns null when no field has this value.
		return valueNames.get(value);
	}
	
}
