/*
 * Wrappers over Resources.getIdentifier that each fix the resource type (style, layout, id or raw)
 * and search the context's own package.
 */
package com.jiguang.h5;

import android.content.Context;

/** Resource ids looked up by name in the app's own package. */
public class Util {
	static int GetIdByType(String name, String type, Context context)
	{
		// getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
		// rather than an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int GetStyleByName(String name, Context context)
	{
		return GetIdByType(name, "style", context);
	}

	public static int GetLayoutIdByName(String name, Context context)
	{
		return GetIdByType(name, "layout", context);
	}

	public static int GetIdByName(String name, Context context)
	{
		return GetIdByType(name, "id", context);
	}

	public static int GetRawByName(String name, Context context)
	{
		return GetIdByType(name, "raw", context);
	}
}
