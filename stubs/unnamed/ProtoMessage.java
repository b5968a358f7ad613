// Stand-in for the outside message runtime: a message is immutable once built; newBuilder starts
// a builder from it, and a builder copies it before its first write.
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class ProtoMessage implements Cloneable {
    private boolean mutable;

    public final boolean isMutable() {
        return mutable;
    }

    public final MessageBuilder newBuilder() {
        return new MessageBuilder(this);
    }

    final ProtoMessage mutableCopy() {
        try {
            ProtoMessage copy = (ProtoMessage) clone();
            copy.mutable = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    final void makeImmutable() {
        mutable = false;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('{');
        String separator = "";
        for (Field field : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    text.append(separator).append(field.getName()).append('=').append(field.get(this));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                separator = ", ";
            }
        }
        return text.append('}').toString();
    }
}
