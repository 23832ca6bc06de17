// Stand-in for the AndEngine GLES1 engine: draws nothing; written from the game's calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from image assets under a base path, at each image's true size. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final ITexture pTextureAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		// Nothing goes onto the atlas here, whereas AndEngine adds the image to it as a source to
		// load or pack.
		final TextureRegion region = new TextureRegion(pTextureAtlas, 0, 0, size[0], size[1]);
		region.setAssetName(sAssetBasePath + pAssetPath);
		return region;
	}

	public static TiledTextureRegion createTiledFromAsset(final ITexture pTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		final TiledTextureRegion region = new TiledTextureRegion(pTextureAtlas, 0, 0, size[0], size[1], pTileColumns, pTileRows);
		region.setAssetName(sAssetBasePath + pAssetPath);
		return region;
	}

	private static int[] readSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A missing or unreadable image throws here, whereas AndEngine's asset source logs the
		// failure instead.
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading image asset: " + pPath, e);
		}
		if (options.outWidth <= 0) throw new IllegalArgumentException("Not an image asset: " + pPath);
		return new int[] { options.outWidth, options.outHeight };
	}
}
