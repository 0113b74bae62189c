import java.lang.ref.WeakReference;

/**
 * Image that keeps its encoded bytes and decodes them on demand.
 */
public final class LazyImage extends Picture {

  /**
   * The encoded bytes stay held for the object's life so the image can be decoded again.
   */
  private byte[] data;
  /**
   * -1 means not yet known; once read or set, width and height need no further decode.
   */
  private int cachedWidth = -1;
  private int cachedHeight = -1;
  private boolean cachedOpaque = false;
  private boolean ready = false;
  private WeakReference decodedRef;

  private LazyImage(byte[] data) {
    super(null);
    this.data = data;
  }

  /**
   * Null is rejected here so decode never sees it.
   */
  public static LazyImage of(byte[] data) {
    if (data == null)
      throw new NullPointerException();
    return new LazyImage(data);
  }

  // the decoded image is only weakly held, so it is decoded again after collection
  private Picture decode() {
    Picture decoded;
    if (decodedRef != null && (decoded = (Picture) decodedRef.get()) != null)
      return decoded;
    // Decodes the whole array every time the weak reference has been cleared.
    decoded = Picture.create(data, 0, data.length);
    // a size set by setSize holds for each new decode too
    if (cachedWidth >= 0 && cachedHeight >= 0
        && (decoded.getWidth() != cachedWidth || decoded.getHeight() != cachedHeight))
      decoded.setSize(cachedWidth, cachedHeight);
    decodedRef = new WeakReference(decoded);
    return decoded;
  }

  public final Picture cropRegion(int x, int y, int width, int height,
      boolean fromOrigin) {
    return decode().cropRegion(x, y, width, height, fromOrigin);
  }

  public final Picture getFrame(int frame) {
    return decode().getFrame(frame);
  }

  public final Log getSource() {
    return null;
  }

  public final int getWidth() {
    if (cachedWidth >= 0)
      return cachedWidth;
    cachedWidth = decode().getWidth();
    return cachedWidth;
  }

  public final int getHeight() {
    if (cachedHeight >= 0)
      return cachedHeight;
    cachedHeight = decode().getHeight();
    return cachedHeight;
  }

  protected final void drawTo(Log dc, Object params, int x, int y) {
    decode().drawTo(dc, params, x, y);
  }

  final void fillPixels(int[] pixels, int offset, int scanlength, int x,
      int y, int width) {
    decode().fillPixels(pixels, offset, scanlength, x, y, width);
  }

  public final Picture mirror(int params) {
    return decode().mirror(params);
  }

  public final Picture rotate(int params) {
    return decode().rotate(params);
  }

  public final Picture scaleTo(int newWidth, int newHeight) {
    return decode().scaleTo(newWidth, newHeight);
  }

  public final void setSize(int width, int height) {
    decode().setSize(width, height);
    cachedWidth = width;
    cachedHeight = height;
  }

  /**
   * Always false, whatever the decoded image reports.
   */
  public final boolean isOpaque() {
    return false;
  }

  public final boolean isReady() {
    // Forces a decode to answer.
    ready = decode().isReady();
    return ready;
  }
}
