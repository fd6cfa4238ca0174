/*
 * Picasso transformation that redraws a bitmap with rounded corners of the given radius, keeping
 * the same size.
 */
package app.transforms;

import android.graphics.*;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
	private final int radius;

	public RoundedTransformation(int radius) { this.radius = radius; }

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawRoundRect(0, 0, source.getWidth(), source.getHeight(), radius, radius, paint);
		// Picasso expects the input to be recycled when a different bitmap is returned.
		source.recycle();
		return output;
	}

	/**
	 * Radius 16 gives "rounded(16)", so cached results made with different radii never collide.
	 */
	@Override
	public String key() { return "rounded(" + radius + ")"; }
}
