// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** Text in a font; its width is its widest line and its height one line height a line. */
public class Text extends Shape {
	private final Font mFont;
	private final HorizontalAlign mHorizontalAlign;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mHorizontalAlign = pHorizontalAlign;
		updateText(pText);
	}

	public String getText() {
		return mText;
	}

	protected void updateText(final String pText) {
		mText = pText;
		final String[] lines = pText.split("\n", -1);
		int width = 0;
		for (String line : lines) width = Math.max(width, mFont.getStringWidth(line));
		setSize(width, lines.length * mFont.getLineHeight());
	}
}
