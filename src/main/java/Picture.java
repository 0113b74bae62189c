import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image; each call does its work on an lcdui Image.
 */
public class Picture {

	private Image image;

	public Picture(Object image) {
		this.image = (Image) image;
	}

	/**
	 * The resource's bytes, decoded when first needed.
	 */
	public static Picture load(String path) throws IOException {
		InputStream in = Picture.class.getResourceAsStream(path);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return LazyImage.of(bytes.toByteArray());
	}

	public static Picture create(byte[] data, int offset, int length) {
		return new Picture(Image.createImage(data, offset, length));
	}

	/**
	 * The region at x, y from the top left corner, or when not fromOrigin from the bottom right
	 * one.
	 */
	public Picture cropRegion(int x, int y, int width, int height, boolean fromOrigin) {
		if (!fromOrigin) {
			x = getWidth() - x - width;
			y = getHeight() - y - height;
		}
		return new Picture(Image.createImage(image, x, y, width, height, Sprite.TRANS_NONE));
	}

	/**
	 * Frame number frame of a strip of square frames laid left to right.
	 */
	public Picture getFrame(int frame) {
		int side = getHeight();
		return cropRegion(frame * side, 0, side, side, true);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * params is the Graphics anchor as an Integer; null is the top left corner.
	 */
	protected void drawTo(Log dc, Object params, int x, int y) {
		dc.graphics.drawImage(image, x, y,
				params == null ? Graphics.TOP | Graphics.LEFT : ((Integer) params).intValue());
	}

	/**
	 * The ARGB values of width pixels of row y from x on.
	 */
	void fillPixels(int[] pixels, int offset, int scanlength, int x, int y, int width) {
		image.getRGB(pixels, offset, scanlength, x, y, width, 1);
	}

	/**
	 * 0 mirrors left to right, any other value top to bottom.
	 */
	public Picture mirror(int params) {
		return transformed(params == 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_MIRROR_ROT180);
	}

	/**
	 * Turns the image clockwise by 90, 180 or 270 degrees.
	 */
	public Picture rotate(int params) {
		return transformed(params == 90 ? Sprite.TRANS_ROT90
				: params == 180 ? Sprite.TRANS_ROT180 : params == 270 ? Sprite.TRANS_ROT270 : Sprite.TRANS_NONE);
	}

	private Picture transformed(int transform) {
		return new Picture(Image.createImage(image, 0, 0, getWidth(), getHeight(), transform));
	}

	public Picture scaleTo(int newWidth, int newHeight) {
		int width = getWidth(), height = getHeight();
		int[] source = new int[width * height];
		image.getRGB(source, 0, width, 0, 0, width, height);
		int[] scaled = new int[newWidth * newHeight];
		for (int i = 0; i < scaled.length; i++) {
			scaled[i] = source[(i / newWidth) * height / newHeight * width + (i % newWidth) * width / newWidth];
		}
		return new Picture(Image.createRGBImage(scaled, newWidth, newHeight, true));
	}

	public void setSize(int width, int height) {
		image = scaleTo(width, height).image;
	}

	public boolean isReady() {
		return image != null;
	}
}
