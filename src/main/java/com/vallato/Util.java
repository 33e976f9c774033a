/*
 * Turns a string into an input stream of its default-charset bytes.
 */
package com.vallato;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Util {
	public static InputStream String2InputStream(String str) {   
	    return new ByteArrayInputStream(str.getBytes());   

	} 
}
