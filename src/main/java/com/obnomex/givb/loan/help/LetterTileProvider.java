/*
 * Renders circular placeholder avatars. A bitmap of the requested size is filled with a background
 * colour. The upper-cased first character of a name is drawn centred on it, or a default icon when
 * that character is not an ASCII letter or digit, and the result is masked to a circle. The
 * key-based overload derives the colour from the key's hash through a colour array resource, while
 * the other takes the colour directly. Every call on an instance shares the paint, bounds, canvas
 * and one-char buffer, so calls must not overlap.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import pasca.common.lib.R;

public class LetterTileProvider
{

	private final TextPaint mPaint = new TextPaint();
	private final Rect mBounds = new Rect();
	/**
	 * Each tile is attached to it with setBitmap, so one Canvas serves every call.
	 */
	private final Canvas mCanvas = new Canvas();
	// Reused to avoid allocating a new array for every tile.
	private final char[] mFirstChar = new char[1];

	/**
	 * Palette read from a resource array and indexed by pickColor.
	 */
	private final TypedArray mColors;
	// Font size of letter in the tile.
	private final int mTileLetterFontSize;

	// Drawn when the name does not start with an English letter or digit
	private final Bitmap mDefaultBitmap;

	public LetterTileProvider(Context context)
	{
		Resources r = context.getResources();

		// White, centre-aligned, anti-aliased text, so the x given to drawText is the letter's
		// horizontal midpoint.
		mPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		mPaint.setColor(0xFFFFFFFF);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setAntiAlias(true);

		mColors = r.obtainTypedArray(R.array.letter_tile_colors);

		mTileLetterFontSize = r.getDimensionPixelSize(R.dimen.tile_letter_font_size);

		mDefaultBitmap = BitmapFactory.decodeResource(r, android.R.drawable.sym_def_app_icon);
	}

	private static final int NUM_OF_TILE_COLORS = 15;

	public Bitmap getLetterTile(String name, String key, int width, int height)
	{
		Bitmap letterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		char firstChar;
		// A null or empty name gives char 0, which fails the letter/digit test and so draws the
		// default bitmap.
		if (name != null && name.length() > 0) firstChar = name.charAt(0);
		else firstChar = 0;

		final Canvas c = mCanvas;
		c.setBitmap(letterBitmap);
		c.drawColor(pickColor(key));
		if (isEnglishLetterOrDigit(firstChar))
		{
			mFirstChar[0] = Character.toUpperCase(firstChar);
			mPaint.setTextSize(mTileLetterFontSize);
			mPaint.getTextBounds(mFirstChar, 0, 1, mBounds);
			// A baseline at half the height plus half the glyph height centres the letter
			// vertically; for a 100px tile and a 40px-tall glyph it is 50 + 20 = 70.
			c.drawText(mFirstChar, 0, 1, (width / 2) + 0, (height / 2) + 0 + (mBounds.bottom - mBounds.top) / 2, mPaint);
		}
		else
		{
			// Drawn at the top-left without scaling, so it is cut off, or leaves background
			// showing, when its size differs from the tile.
			c.drawBitmap(mDefaultBitmap, 0, 0, null);
		}
		return createCircleImage(letterBitmap);
	}

	public Bitmap getLetterTile(String name, int color, int width, int height)
	{
		Bitmap letterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		char firstChar;
		if (name != null && name.length() > 0) firstChar = name.charAt(0);
		else firstChar = 0;

		final Canvas c = mCanvas;
		c.setBitmap(letterBitmap);
		c.drawColor(color);
		if (isEnglishLetterOrDigit(firstChar))
		{
			mFirstChar[0] = Character.toUpperCase(firstChar);
			mPaint.setTextSize(mTileLetterFontSize);
			mPaint.getTextBounds(mFirstChar, 0, 1, mBounds);
			c.drawText(mFirstChar, 0, 1, (width / 2) + 0, (height / 2) + 0 + (mBounds.bottom - mBounds.top) / 2, mPaint);
		}
		else
		{
			c.drawBitmap(mDefaultBitmap, 0, 0, null);
		}
		return createCircleImage(letterBitmap);
	}

	/**
	 * Draws an opaque circle first, then draws the tile with SRC_IN so only pixels under the
	 * circle remain. The radius is half the height, so a 120x80 tile gets a circle of radius 40
	 * centred at (60, 40).
	 */
	private Bitmap createCircleImage(Bitmap bitmap)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Bitmap _bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(_bmp);

		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getHeight() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return _bmp;

	}

	/**
	 * The remainder lies in -14..14 before abs, so the index is 0..14 and abs cannot overflow; for
	 * example, a hash of -22 gives -7 and then 7. A null key throws a NullPointerException at
	 * hashCode.
	 */
	private int pickColor(String key)
	{
		// String.hashCode() is not supposed to change across java versions, so
		// this should guarantee the same key always maps to the same color.

		final int color = Math.abs(key.hashCode() % NUM_OF_TILE_COLORS);

		// Black is the default value passed to getColor for this index.
		return mColors.getColor(color, Color.BLACK);
	}

	/**
	 * Plain ASCII ranges only, so accented or non-Latin letters get the default bitmap.
	 */
	private static boolean isEnglishLetterOrDigit(char c)
	{
		return 'A' <= c && c <= 'Z' || 'a' <= c && c <= 'z' || '0' <= c && c <= '9';
	}

}
