package galberio;

/**
 * Base of Java objects that own a native core; free() releases the core, finalize() frees it
 * when the owner is done with the object.
 */
public abstract class NativeObject {

    protected abstract void free();

    @Override
    public void finalize() {
        free();
    }
}
