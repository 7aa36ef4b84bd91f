package androidx.databinding;

/** The data-binding component type, normally written by the data-binding compiler. */
public interface DataBindingComponent {
}
