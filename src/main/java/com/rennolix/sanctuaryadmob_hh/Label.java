package com.rennolix.sanctuaryadmob_hh;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Lays out text one word per ChangeableText and wraps a word to a new line once its right edge
 * reaches x + width. Non-hint words fade out after a delay, and every layout arms a timer that
 * hides all the words.
 */
public class Label {
    public static final byte LEFT = 0;
    public static final byte CENTER = 1;
    public static final byte RIGHT = 2;

    private int alignment;
    private Font font;
    private int width;
    private int height;
    ChangeableText[] textAreas;
    private int verticalOffset;
    private int horizontalOffset;
    private int marginBetweenLines;
    private int x;
    private int y;
    boolean hintText;
    TimerHandler setVisibleFalse;
    private int textHeight;
    String initialText;
    
    GameActivity bga;

    /**
     * Creates a label with the parameters defined.
     * @param bga Activity whose scene shows the text
     * @param text Text to be viewed
     * @param font Font of the text
     * @param x Starting X of the label
     * @param y Starting Y of the label
     * @param width Maximum width of the label(breaks line)
     * @param height Height of the label
     * @param verticalOffset Text from start to top border
     * @param horizontalOffset Text from start to left border
     * @param alignment LEFT, CENTER, RIGHT
     */
    public Label(GameActivity bga, String text, Font font, int x, int y,
                 int width, int height,
                 int verticalOffset, int horizontalOffset,
                 int alignment)
    {
        this.bga = bga;
        this.verticalOffset = verticalOffset;
        initialText = text;
        this.font = font;
        this.x = x;
        this.y = y;
        this.horizontalOffset = horizontalOffset;
        this.alignment = alignment;
        this.width = width;
        this.height = height;

        initializePositions(text, font, width, height, alignment);
    }

    /**
     * The index must be below the word count of the last layout, since there is one text area per
     * space-separated word.
     */
    public Text returnText(int index) {
        return textAreas[index];
    }

    public Text[] returnTextAreas() {
        return textAreas;
    }

    public void setText(final String atext)
    {
        // Null or empty text returns at once and leaves the current words on screen.
        if (atext == null || atext.equals("")) return;

        // Detaching and rebuilding the words is queued on the update thread, so the scene's
        // children are not changed while the engine is updating them.
        bga.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

                if (textAreas != null)
                    for (int i = 0; i < textAreas.length; i++)
                        bga.getEngine().getScene().detachChild(textAreas[i]);

                initialText = atext;

                initializePositions(initialText, font, width, height, alignment);
            }
        });
	}

    public int getAlignment() {
        return alignment;
    }

    /**
     * This does not lay the text out again; the new alignment is used from the next layout on.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;

        initializePositions(initialText, font, width, height, alignment);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;

        initializePositions(initialText, font, width, height, alignment);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;

        initializePositions(initialText, font, width, height, alignment);
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    public void setHorizontalOffset(int horizontalSpace) {
        this.horizontalOffset = horizontalSpace;

        initializePositions(initialText, font, width, height, alignment);
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(int verticalSpace) {
        this.verticalOffset = verticalSpace;

        initializePositions(initialText, font, width, height, alignment);
    }

    public void setVisible(boolean visible)
    {
        if (textAreas != null)
            for (ChangeableText tmp : textAreas)
                tmp.setVisible(visible);
    }

    private void initializePositions(String text, Font font, int width, int height, int alignment)
    {
        // Whitespace-only text returns before anything is built, so the previous text areas stay
        // as they were. The text must not be null.
        if (text.trim().equals("")) return;

        // The width of "-" is the extra room added when centring a line of more than one word. The
        // width of "_" is the gap placed between words.
        int singleSpaceWidth = font.getStringWidth("-");
        int spaceWidth = font.getStringWidth("_");

        int newLineWidth = font.getStringWidth(" \n ");
        textHeight = font.getLineHeight();

        // Raising the height to one line height only changes the local copy.
        if (height < textHeight)
            height = textHeight;

        // The old words are detached from the scene and the array is dropped, so a new layout
        // never leaves the previous words on screen.
        if (textAreas != null) {
            for (int i = textAreas.length - 1; i >= 0; i--) {
                bga.getEngine().getScene().detachChild(textAreas[i]);
                textAreas[i] = null;
            }

            textAreas = null;
        }

        // Splitting on a single space means runs of spaces give empty words, each with its own
        // gap. "\n" only breaks a line when it stands alone between spaces.
        String[] words = text.split(" ");
        textAreas = new ChangeableText[words.length];
        //-------------------------------------
        int posXTemp[] = new int[words.length];
        int posYTemp[] = new int[words.length];
        // Entry k holds the index of the last word on line k, or -1 if there is no such line.
        // There can be at most one line per word.
        int[] lastWordXinLine = new int[words.length];
        int totalLines = 1;

        for (int i = words.length - 1; i >= 0; i--)
            lastWordXinLine[i] = -1;

        //loop through the words and keep the last word of each line in an array
        for (int i = 0; i < words.length; i++) {
            if (i == 0) {
                posXTemp[i] = horizontalOffset + x;
                posYTemp[i] = verticalOffset + y;
            }
            else {
                posXTemp[i] = posXTemp[i-1] + font.getStringWidth(words[i-1]) + spaceWidth;
                posYTemp[i] = posYTemp[i-1];
				
				/*check if : the word will last over the width
						  newline*/
                if (posXTemp[i] + font.getStringWidth(words[i]) >= x + width
                        || words[i].equals("\n")) {

                    posXTemp[i] = horizontalOffset + x;

                    //we should subtract this width since we want seperating each line with newline character on it
                    //otherwise spaceWidth will be added on next line on posXTemp[i] which is undesirable
                    if (words[i].equals("\n"))
                        posXTemp[i] -= newLineWidth;

                    // A break at word i closes the previous line at word i - 1.
                    lastWordXinLine[totalLines-1] = i-1;
                    totalLines++;

                    // marginBetweenLines is never assigned in this class, so lines are exactly one
                    // line height apart.
                    posYTemp[i] = posYTemp[i-1] + textHeight + marginBetweenLines;
                }
            }
        }

        // This closes the last line, which the loop never closes itself.
        if (words.length != 0)
            lastWordXinLine[totalLines-1] = words.length-1;

        //if right or center alignment do the necessary translations otherwise leave the x's as they are
        if (alignment == RIGHT || alignment == CENTER) {
            for (int i = totalLines - 1; i >= 0; i--) {
                if (lastWordXinLine[i] != -1) {
                    int shift = 0;

                    if (alignment == RIGHT)
                        shift = x + width - (posXTemp[lastWordXinLine[i]] + font.getStringWidth(words[lastWordXinLine[i]]));
                    else {
                        if (words.length != 1) {
                            shift = singleSpaceWidth;
                        }
                        // Example: x 0, width 200, line right edge 150, "-" width 10 gives (0 +
                        // 200 + 10 - 150) / 2 = 30.
                        shift = (x + width + shift -
                                (posXTemp[lastWordXinLine[i]] + font.getStringWidth(words[lastWordXinLine[i]]))) / 2;
                    }

                    // Every word on line i shifts by the same amount: back to the last word of
                    // line i - 1, or down to word 0 for the first line.
                    posXTemp[lastWordXinLine[i]] += shift;
                    int tmp = lastWordXinLine[i] - 1;

                    if (i != 0)  {//if tmp last char's index does not reach previous line's last char
                        while (tmp != lastWordXinLine[i-1]) //then translate all words until that point
                            posXTemp[tmp--] += shift;
                    }
                    else {
                        for (int j = lastWordXinLine[0] - 1 ; j >= 0; j--) {//otherwise use regular loop break conditions
                            posXTemp[j] += shift;
                        }
                    }
                }
            }
        }

        //apply settings
        for (int i = 0; i < words.length; i++) {

            textAreas[i] = new ChangeableText(posXTemp[i], posYTemp[i], font, words[i]);

            if (textAreas != null) {
                textAreas[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                bga.getEngine().getScene().attachChild(returnText(i));
                textAreas[i].setVisible(true);

                final int index = i;
                
                // Non-hint words wait 4 s and then fade from alpha 1 to 0 over 1 s. When the
                // sequence ends, both child modifiers are unregistered.
                if (!hintText) {
	                final DelayModifier dl = new DelayModifier(4f);
	
	                final AlphaModifier alf = new AlphaModifier(1.0f, 1.0f, 0.0f);
	                SequenceEntityModifier sem = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
	
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
						}
	
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							textAreas[index].unregisterEntityModifier(dl);
                			textAreas[index].unregisterEntityModifier(alf);

						}
	                	
	                }, dl, alf);
	
	                textAreas[index].registerEntityModifier(sem);
                }
            }
        }
        
        // Each label has only one hide timer. A later layout restarts its 5-second countdown
        // instead of registering a second handler.
        if(setVisibleFalse != null) {
        	
        	setVisibleFalse.reset();
        	
        } else {
        	
	        Engine engine = bga.getEngine();
	        final TimerHandler handler;
	        // This is a one-shot 5-second timer. It hides the words of the current layout and
	        // clears hintText.
	        engine.registerUpdateHandler(handler = new TimerHandler(5, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The Timer has expired.
				
					  for (ChangeableText item : textAreas) {
	                      item.setVisible(false);
	            	    }
			            
					  hintText = false;
			}
        	}));
        	setVisibleFalse = handler;
		}
    }
}
