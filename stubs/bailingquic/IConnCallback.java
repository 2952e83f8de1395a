// Stand-in for outside code: the QUIC transport library "bailingquic" (not served by any registry).
package bailingquic;

public interface IConnCallback {
    void onConnected(IConn conn);

    void onDataReceived(IConn conn, byte[] bytes);

    void onDisconnected(IConn conn);
}
