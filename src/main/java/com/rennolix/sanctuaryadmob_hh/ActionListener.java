package com.rennolix.sanctuaryadmob_hh;

/**
 * Implemented by objects that hold Actions and run them when their event fires.
 */
public interface ActionListener {
	
	/**
	 * Performs an action after an event has been fired.
	 */
	public void actionPerformed();

	/**
	 * Adds an action to the listener.
	 * 
	 * @param action
	 *            an action.
	 */
	public void addAction(Action action);

	/**
	 * Removes an action with the given id.
	 * 
	 * @param actionId  	the id of the action.
	 */
	public void removeAction(String actionId);

}
