/*
 * Builds the game's data model from a level XML file through SAX callbacks. startDocument replaces
 * the collections in the Data singleton, and startElement creates a game object, scene or pending
 * action from attributes. characters copies element text onto the current object, and endElement
 * files that object, scene summary or action away. The fields carry state between these callbacks,
 * chiefly go, so text and action elements must follow their game_object. createActionListener
 * gives an object a list of Action entries that actionPerformed later runs against the last tapped
 * inventory item, and split breaks |-separated values.
 */
package com.rennolix.sanctuaryadmob_hh;

import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser extends DefaultHandler {
	/**
	 * The object opened by the most recent game_object element; text and action elements after it
	 * apply to this instance until the next game_object replaces it.
	 */
	IGameObject go = null;
	String lastSceneObject;
	String lastSceneName;
	String latestTag;

	String latestGameObjectId;
	String latestGameObjectType;
	/**
	 * Counts gameitem and frame objects since the current scene started; reset at each scene start
	 * and written to the scene when it ends.
	 */
	int objectCountInEachLevel;
	String currentActionName;
	String actionUseWith;
	/**
	 * Text of the latest param element, consumed and set back to null when the enclosing action
	 * ends, so an action without a param gets null.
	 */
	String param;

	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		String chars = new String(ch, start, length);
		// Whitespace-only chunks, such as indentation between tags, are skipped; latestTag is null
		// only before the first element.
		if(!chars.trim().equalsIgnoreCase("") && latestTag != null) {

			if(latestTag.equalsIgnoreCase("text"))
				go.setText(chars);
			else if(latestTag.equalsIgnoreCase("active"))
				if(chars.equalsIgnoreCase("true")) {
					go.setActive(true);
				}
				else { 
					go.setActive(false);
					if(go instanceof GameItem)
						((GameItem)go).setInitiallyActive(false);
				}
			else if(latestTag.equalsIgnoreCase("image_path"))
				go.setImagePath(chars);
			else if(latestTag.equalsIgnoreCase("x")) {
				chars+=" ";
				// Trimming strips surrounding whitespace, so " 120 " parses to 120; non-numeric
				// text throws NumberFormatException out of the handler.
				go.setX(Integer.parseInt(chars.trim()));
			}
			else if(latestTag.equalsIgnoreCase("y")) {
				chars+=" ";
				go.setY(Integer.parseInt(chars.trim()));
			}
			else if(latestTag.equalsIgnoreCase("width")) {
				chars+=" ";
				go.setWidth(Integer.parseInt(chars.trim()));
			}
			else if(latestTag.equalsIgnoreCase("height")) {
				chars+=" ";
				go.setHeight(Integer.parseInt(chars.trim()));
			}

			else if(latestTag.equalsIgnoreCase("sound_path"))
				go.setSoundPath(chars);

			else if(latestTag.equalsIgnoreCase("sound_path2"))
				go.setSecondSoundPath(chars);

			else if(latestTag.equalsIgnoreCase("param"))
				param = chars;

			// This second chain runs in addition to the first, for item-only tags;
			// latestGameObjectType is stored lowercase.
			if(latestGameObjectType.equalsIgnoreCase("gameitem")) {


				// The content is not inspected: any non-blank text marks the item static.
				if(latestTag.equalsIgnoreCase("staticToLevel"))
					((GameItem)go).setStatic(true);

				else if(latestTag.equalsIgnoreCase("hinttext"))
					((GameItem)go).setHintText(chars);

				else if(latestTag.equalsIgnoreCase("to_level")) {
					chars+=" ";
					((GameItem)go).setStaticToLevel(Integer.parseInt(chars.trim()));
				}

				else if(latestTag.equalsIgnoreCase("screen_dependent")) {
					if(chars.equalsIgnoreCase("true"))
						((GameItem)go).setScreenDependent(true);
					else
						((GameItem)go).setScreenDependent(false);
				}
				else if(latestTag.equalsIgnoreCase("isInventoryItem")) {

					if(chars.equalsIgnoreCase("true")) {
						((GameItem)go).setInventoryItem(true);
						((GameItem)go).setHasIcon(true);

						// Inventory items get an ADDTOINVENTORY action whose parameter is the
						// item's own id, creating the listener first if the item has none.
						Action tmpAction = new Action(go,"ADDTOINVENTORY",go.getId());

						if(((GameItem)go).actionListener == null)
							createActionListener((GameItem)go);

						((GameItem)go).actionListener.addAction(tmpAction);
					}
					else
						((GameItem)go).setInventoryItem(false);
				}

				else if(latestTag.equalsIgnoreCase("hasIcon")) {
					((GameItem)go).setHasIcon(chars.equalsIgnoreCase("true"));
				}
				else if(latestTag.equalsIgnoreCase("object_to_combine")) {
					// Expects "useWithId|finalObjectId", e.g. "key|door_open" gives use-with key
					// and final object door_open; the value must contain a | so index 1 exists.
					String[] combineId = split(chars,"|");
					((GameItem)go).setUseWithId(combineId[0]);
					((GameItem)go).setFinalObjectId(combineId[1]);
				}

				else if(latestTag.equalsIgnoreCase("objects_to_use"))
					((GameItem)go).setObjectIds(split(chars,"|"));

				else if(latestTag.equalsIgnoreCase("selected"))
					if(chars.equalsIgnoreCase("true"))
						((GameItem)go).setSelectedObject(true);
			}
			else if(latestGameObjectType.equalsIgnoreCase("splashscreen")) {
				if(latestTag.equalsIgnoreCase("item_list")) {
					// For example "a|b|c" adds a, b and c to the splash object in that order.
					String[] itemList = split(chars,"|");

					for(int i=0;i<itemList.length;i++)
						((SplashObject)go).addToSplashObject(itemList[i]);
				}
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		if(qName.equalsIgnoreCase("game_object")) {
			// Stored when the element closes, so all of its child text has already been applied.
			Data.getInstance().gameObjects.put(go.getId(), go);

			if(go.getSoundPath()!=null) {
				// A sound path of a single space counts as no sound; otherwise game items get a
				// PLAYSOUND action with a null parameter, while other types get none.
				if(!go.getSoundPath().equals(" ")) {
					Action tmpAction = new Action(go,"PLAYSOUND",null);
					if(go instanceof GameItem) {
						if(((GameItem)go).actionListener == null)
							createActionListener((GameItem)go);

						((GameItem)go).actionListener.addAction(tmpAction);

					}

				}
			}


		}
		else if(qName.equalsIgnoreCase("scene")) {



			// lastSceneObject is cleared at each scene start, so a scene without scene_objects
			// gets no last object id.
			if(lastSceneObject != null) {

				// scenes is keyed by the lowercased name saved at scene start, so this finds the
				// GameScene created then.
				Data.getInstance().scenes.get(lastSceneName).setLastObjectId(lastSceneObject);
				Data.getInstance().scenes.get(lastSceneName).setObjectCount(objectCountInEachLevel);

				System.out.println("SCENE LAST OBJECT NAME: "+lastSceneObject+" -- scene name: "+lastSceneName+" -- objectCount: "+objectCountInEachLevel);
			}

		}
		else if(qName.equalsIgnoreCase("scene_objects")) {
			if(latestGameObjectId != null) {
				// Records the id of whichever object was parsed last when scene_objects closes;
				// latestGameObjectId is never cleared, so any earlier game object in the document
				// passes the check.
				lastSceneObject = go.getId();
			}
		}
		else if(qName.equalsIgnoreCase("action")) {

			// Both branches append to go's listener, which must already exist, normally from the
			// enclosing action_after_interaction element.
			if(actionUseWith == null) {
				// An action element with one attribute is treated as unconditional. With two, the
				// second attribute is also stored as actionUseId, which requires go to be a GameItem.
				Action tmpAction = new Action(go,currentActionName,param);
				((Background)go).actionListener.addAction(tmpAction);
			}
			else {
				Action tmpAction = new Action(go,currentActionName,param,actionUseWith);
				((GameItem)go).actionUseId = actionUseWith;
				((Background)go).actionListener.addAction(tmpAction);
			}

			param = null;
		}

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		latestTag = qName;

		// Attributes are read by position: 0 is the id, 1 the second constructor value (parsed as
		// a float for frames), 2 the type, matched case-insensitively.
		if(qName.equalsIgnoreCase("game_object")) {
			if(attributes.getValue(2).equalsIgnoreCase("background"))
				go = new Background(attributes.getValue(0),attributes.getValue(1),attributes.getValue(2));
			else if(attributes.getValue(2).equalsIgnoreCase("gameitem")) {
				// Only game items and frames count toward the scene's object count.
				objectCountInEachLevel++;
				go = new GameItem(attributes.getValue(0),attributes.getValue(1),attributes.getValue(2));
			}
			else if(attributes.getValue(2).equalsIgnoreCase("splashscreen")) {
				go = new SplashObject(attributes.getValue(0),attributes.getValue(1),attributes.getValue(2));
			}
			
			else if(attributes.getValue(2).equalsIgnoreCase("frame")) {
				objectCountInEachLevel++;
				go = new Frame(attributes.getValue(0),attributes.getValue(2),Float.parseFloat(attributes.getValue(1)));
			}

			latestGameObjectType = attributes.getValue(2).toLowerCase();
			/** last game object id - can be different from the last item in the scene_objects !! (frames etc.) */ 
			latestGameObjectId = attributes.getValue(0).toLowerCase();
			
			// Ids are lowercased here and duplicates are kept, since gameObjectIds is a list.
			Data.getInstance().gameObjectIds.add(latestGameObjectId);
		}

		else if(qName.equalsIgnoreCase("scene")) {
			GameScene gs = null;
			objectCountInEachLevel = 0;
			lastSceneObject = null;
			// The attribute count picks the constructor: 2 gives name and second value, 3 and 4
			// add integers, and 5 adds a |-separated item list from the fifth attribute.
			if(attributes.getLength() == 2)
				gs = new GameScene(attributes.getValue(0),attributes.getValue(1));
			else if(attributes.getLength() == 3)
				gs = new GameScene(attributes.getValue(0),attributes.getValue(1),Integer.parseInt(attributes.getValue(2)));
			else if(attributes.getLength() == 4)
				gs = new GameScene(attributes.getValue(0),attributes.getValue(1),Integer.parseInt(attributes.getValue(2)), Integer.parseInt(attributes.getValue(3)));
			else if(attributes.getLength() == 5) {
				String[] itemList = split(attributes.getValue(4),"|");
				gs = new GameScene(attributes.getValue(0),attributes.getValue(1),Integer.parseInt(attributes.getValue(2)), Integer.parseInt(attributes.getValue(3)), itemList);
			}


			// Lowercasing makes the scene key case-insensitive, and levelNames keeps scenes in
			// document order.
			lastSceneName = attributes.getValue(0).toLowerCase();

			Data.getInstance().scenes.put(lastSceneName, gs);
			Data.getInstance().levelNames.add(lastSceneName);
		}

		else if(qName.equalsIgnoreCase("action")) {
			// actionUseWith is cleared for one-attribute actions so a value from an earlier action
			// does not carry over.
			if(attributes.getLength() == 1) {
				currentActionName = attributes.getValue(0);
				actionUseWith = null;
			}
			else if(attributes.getLength() == 2) {
				currentActionName = attributes.getValue(0);
				actionUseWith = attributes.getValue(1);
			}
		}
		else if(qName.equalsIgnoreCase("action_after_interaction")) {
			// Creates the listener before the nested action elements, whose end handling appends
			// to it.
			if(((Background)go).actionListener == null)
				createActionListener(((Background)go));
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		// Fresh collections on each parse, so parsing another document discards earlier results
		// rather than merging.
		Data.getInstance().gameObjects = new Hashtable<String, IGameObject>();
		Data.getInstance().scenes = new Hashtable<String, GameScene>();
		Data.getInstance().gameObjectIds = new ArrayList<String>();
		Data.getInstance().levelNames = new ArrayList<String>();
 
	}

	/**
	 * Each call installs a new listener with its own action list, replacing any listener already
	 * on actionSender.
	 */
	public void createActionListener(final Background actionSender) {
		actionSender.actionListener = new ActionListener(){

			ArrayList<Action> actions = new ArrayList<Action>();

			@Override
			public void addAction(Action action) {
				actions.add(action);
			}

			@Override
			public void removeAction(String action) {
				System.out.println("Action size:0 "+actions.size());

				// Searching from the end removes only the most recently added action with that
				// exact, case-sensitive name.
				for(int i=actions.size()-1;i>=0;i--) {
					Action tmp = actions.get(i);
					if(tmp.action.equals(action)) {
						actions.remove(i);
						break;
					}

				}
			}

			@Override
			public void actionPerformed() {
				if(actions != null) {
					for(int i=0;i<actions.size();i++) {

						Action tmp = actions.get(i);
						String lastClickId = SceneController.gameBase.lastClickedInventoryItemId;

						// Any non-ENDLEVEL action resets endLevel to false, so for [ENDLEVEL,
						// PLAYSOUND] the flag ends false unless a later branch sets it again.
						if(tmp.action.equalsIgnoreCase("ENDLEVEL")) {

							// ENDLEVEL ends the level when it has no use item or its use item
							// matches the tapped id, ignoring case.
							if(tmp.getUse()==null || (tmp.getUse() != null && tmp.getUse().equalsIgnoreCase(lastClickId))) {
								SceneController.gameBase.objectText.setText(" ");
								SceneController.gameBase.endLevel = true;
							}
						}
						else
							SceneController.gameBase.endLevel = false;

						// A use value of a single space marks an action that runs on any
						// interaction; the others need a tapped inventory item.
						if(tmp.getUse().equals(" "))
							tmp.doAction();

						else if(lastClickId!=null) {
							// ENDSPEEDRUNLEVEL runs once any item has been tapped, without
							// matching its use value.
							if(tmp.action.equalsIgnoreCase("ENDSPEEDRUNLEVEL")) {
								SceneController.gameBase.endLevel = true;
								tmp.doAction();
							}
							else if(tmp.getUse().equalsIgnoreCase(lastClickId)) {

								((GameItem)actionSender).setSoundCancelled(true);

								// Every matching action first cancels the sender's sound; a
								// matching SETTEXT also ends the level.
								if(tmp.action.equalsIgnoreCase("SETTEXT")) {
									SceneController.gameBase.endLevel = true;
								}

								tmp.doAction();

							}
						}
					}
				}
			}
		};
	}

	public static String[] split(String str, String delimeter) {
		// Splits on a literal delimiter, not a regex, growing the result one element per piece:
		// "a|b|c" gives [a, b, c], "a||b" gives [a, "", b], and text without the delimiter comes
		// back as one element.
		String[] result = new String[0];


		// if delimeter is not found in the str, return String[] {str}
		String text = str;
		while (true) {
			int delimeterIndex = text.indexOf(delimeter);

			String subStr = text;
			if (delimeterIndex >= 0) {
				subStr = text.substring(0, delimeterIndex);
			}

			String[] e = new String[result.length + 1];
			System.arraycopy(result, 0, e, 0, result.length);
			e[e.length - 1] = subStr;
			result = e;
			// When the delimiter is absent the index is -1, so with a one-character delimiter the
			// whole text is kept and the loop ends below.
			text = text.substring(delimeter.length()
					+ delimeterIndex, text.length());

			// Stopping on empty remaining text drops a trailing empty piece: "a|" gives [a], while
			// "|a" gives ["", a].
			if (text.length() <= 0 || delimeterIndex < 0) {
				break;
			}
		}
		return result;
	}

}
