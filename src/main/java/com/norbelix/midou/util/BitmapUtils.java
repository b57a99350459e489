/*
 * Crops bitmaps to a circle: it clips a canvas to a circle centred in the image and draws the
 * source into a new transparent ARGB_8888 bitmap of the same size. Pixels outside the circle stay
 * transparent. toCircle returns the new bitmap, and saveCircleImage applies the same steps to an
 * image file and rewrites it as PNG.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils
{
	
	/**
	 * Returns null for a null source. The radius is half the shorter side, so a 200 by 100 image
	 * keeps a circle of radius 50 centred at (100, 50), and the side strips become transparent.
	 * Integer division drops a half pixel on odd sizes.
	 */
	public static Bitmap toCircle(final Bitmap source)
	{
		
		if (source != null)
		{
			
			final int width = source.getWidth();
			final int height = source.getHeight();
			final Bitmap result = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(result);
			final Rect rect = new Rect();
			final PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			final Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			final Path path = new Path();
			rect.set(0, 0, source.getWidth(), height);
			canvas.save();
			canvas.setDrawFilter(filter);
			path.reset();
			canvas.clipPath(path);
			path.addCircle(width / 2, height / 2, Math.min(width, height) / 2, Path.Direction.CCW);
			// REPLACE makes the circle the whole clip and drops the earlier clip set from the
			// empty path.
			canvas.clipPath(path, Region.Op.REPLACE);
			// A null source rect draws the whole bitmap into rect, which matches the bitmap's
			// size, so nothing is scaled.
			canvas.drawBitmap(source, null, rect, paint);
			canvas.restore();
			return result;
			
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * Returns false for a null or missing file, or when the file cannot be opened for writing or
	 * closing fails. Otherwise it returns whether PNG compression succeeded.
	 */
	public static boolean saveCircleImage(final File file)
	{
		
		if (file != null && file.exists())
		{
			final Bitmap source = BitmapFactory.decodeFile(file.getPath());
			final int width = source.getWidth();
			final int height = source.getHeight();
			final Bitmap result = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(result);
			final Rect rect = new Rect();
			final PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			final Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			
			final Path path = new Path();
			rect.set(0, 0, source.getWidth(), height);
			canvas.save();
			canvas.setDrawFilter(filter);
			path.reset();
			canvas.clipPath(path);
			path.addCircle(width / 2, height / 2, Math.min(width, height) / 2, Path.Direction.CCW);
			canvas.clipPath(path, Region.Op.REPLACE);
			canvas.drawBitmap(source, null, rect, paint);
			canvas.restore();
			FileOutputStream out;
			
			try
			{
				out = new FileOutputStream(file);
			}
			catch (final FileNotFoundException e)
			{
				e.printStackTrace();
				return false;
				
			}
			
			// Compression writes into the same file that was decoded, so afterwards the file holds
			// the circle image as PNG, whatever its earlier format.
			final boolean saved = result.compress(Bitmap.CompressFormat.PNG, 100, out);
			try
			{
				out.close();
			}
			catch (final IOException e)
			{
				e.printStackTrace();
				return false;
			}
			return saved;
			
		}
		
		return false;
	}
	
}
