// Stand-in for outside code: the QUIC transport library "bailingquic" (not served by any registry).
package bailingquic;

public interface IConn {
    String getId();
}
