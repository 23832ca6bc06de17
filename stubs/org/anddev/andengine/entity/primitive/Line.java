// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

/** A line from (x, y) to (x2, y2); its size is the box that holds it. */
public class Line extends Shape {
	private final float mLineWidth;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
		mLineWidth = pLineWidth;
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		setPosition(pX1, pY1);
		setSize(pX2 - pX1, pY2 - pY1);
	}
}
