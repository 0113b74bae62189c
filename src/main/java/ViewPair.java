/**
 * Animation between two views.
 */
public abstract class ViewPair implements Animated {
}
