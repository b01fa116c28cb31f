package androidx.databinding;

/**
 * The app's binding component. No project binding adapter needs an instance, so it declares
 * nothing; DataBindingUtil and the bindings pass it through.
 */
public interface DataBindingComponent {
}
