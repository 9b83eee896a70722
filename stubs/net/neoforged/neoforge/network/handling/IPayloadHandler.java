// Stand-in for NeoForge 21.1, which no registry here serves: only what this mod calls.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
