/*
 * A simple mutable pair of a name and a value, both set by the constructor.
 */
package com.soltato.trustapp;

class Property {
	public String name;
	public String value;
	
	public Property(String n, String v){
		name=n;
		value=v;
	}

}
