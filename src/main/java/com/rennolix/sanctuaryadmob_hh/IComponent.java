/*
 * Contract for components that have an id and a type, both readable and replaceable.
 */
package com.rennolix.sanctuaryadmob_hh;

public interface IComponent {

	public String getId();
	public void setId(String id);
	public String getType();
	public void setType(String type);
	
}
