// Stand-in for the outside message runtime's builder: instance is the message being written;
// copyOnWrite replaces it with a mutable copy, build seals it.
package unnamed;

public class MessageBuilder {
    public ProtoMessage instance;

    MessageBuilder(ProtoMessage message) {
        this.instance = message;
    }

    public final void copyOnWrite() {
        instance = instance.mutableCopy();
    }

    public final ProtoMessage build() {
        instance.makeImmutable();
        return instance;
    }
}
