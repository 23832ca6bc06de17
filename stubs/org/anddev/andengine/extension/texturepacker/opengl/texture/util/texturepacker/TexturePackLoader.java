// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a texture pack in TexturePacker's XML: a texture element (file, width, height) holding
 * textureregion elements (id, src, x, y, width, height).
 */
public class TexturePackLoader {
	public TexturePackLoader(final Context pContext) {
	}

	public TexturePack loadFromAsset(final Context pContext, final String pAssetPath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				String mFile;

				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					if (pQualifiedName.equals("texture")) {
						mFile = pAttributes.getValue("file");
						// This atlas keeps only the element's width and height, and the file name
						// goes only into each region's asset name. AndEngine's loader loads that
						// image into the texture.
						texture[0] = new BitmapTextureAtlas(number(pAttributes, "width"), number(pAttributes, "height"), TextureOptions.BILINEAR);
					} else if (pQualifiedName.equals("textureregion")) {
						final TexturePackerTextureRegion region = new TexturePackerTextureRegion(texture[0], number(pAttributes, "x"), number(pAttributes, "y"),
								number(pAttributes, "width"), number(pAttributes, "height"), number(pAttributes, "id"), pAttributes.getValue("src"));
						region.setAssetName(mFile + "#" + region.getSource());
						library.put(region);
					}
				}
			});
		} catch (Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}

	private static int number(final Attributes pAttributes, final String pName) {
		return Integer.parseInt(pAttributes.getValue(pName));
	}
}
