// Stand-in for the FlurryAgent analytics service, which is not rebuilt: its calls do nothing and send nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	public static void onStartSession(final Context pContext, final String pApiKey) {
	}

	public static void setVersionName(final String pVersionName) {
	}

	public static void onEndSession(final Context pContext) {
	}
}
