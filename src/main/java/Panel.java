import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A view that holds other views, placed by its layout; it paints no background of its own.
 */
public class Panel extends View {

	private Layout layout;
	final Vector views = new Vector();
	private final Vector constraints = new Vector();

	public Panel() {
		this(new LinearLayout(1));
	}

	public Panel(Layout layout) {
		this.layout = layout;
		getStyle().setBackgroundTransparency(0);
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public void add(Object constraint, View view) {
		views.addElement(view);
		constraints.addElement(constraint);
	}

	public void addView(View view) {
		add(null, view);
	}

	/**
	 * The view added with this constraint, or null.
	 */
	final View viewAt(Object constraint) {
		int i = constraints.indexOf(constraint);
		return i < 0 ? null : (View) views.elementAt(i);
	}

	int measure(boolean horizontal) {
		return layout.measure(this, horizontal);
	}

	void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		layout.layout(this);
	}

	void paint(Graphics g) {
		super.paint(g);
		for (int i = 0; i < views.size(); i++) {
			((View) views.elementAt(i)).paint(g);
		}
	}
}
