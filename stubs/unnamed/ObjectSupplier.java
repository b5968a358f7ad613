// Stand-in for the outside supplier interface that ContextualSupplier extends.
package unnamed;

public interface ObjectSupplier {
    Object supply();
}
