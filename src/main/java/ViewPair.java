/**
 * Animation between two views.
 */
public abstract class ViewPair implements Animated {

    private v_placeholder_guard guard_unused_never;
}
