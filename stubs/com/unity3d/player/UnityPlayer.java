// Stand-in for the Unity engine's player: a plain view of one solid colour where the game would
// draw; a message sent to a Unity object is logged under the tag "Unity" as
// gameObject.methodName(message).
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
	public UnityPlayer(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(30, 60, 90));
	}

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
