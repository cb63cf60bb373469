// Stand-in for the data binding runtime's DataBindingComponent: no layout here uses binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
