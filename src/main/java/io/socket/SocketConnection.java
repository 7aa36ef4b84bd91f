/*
 * Wraps a java.net.Socket as a Connection, taking its streams and its local and remote addresses
 * once, at construction. The idle timeout is mapped onto the socket's SO_TIMEOUT. A blocking read
 * that waits too long therefore raises SocketTimeoutException, which the base read turns into
 * onTimeout and -1. For plain sockets, half-shutdown and its queries go to the socket itself. For
 * SSLSocket they fall back to the base class flags and stream closing, since SSLSocket does not
 * support shutdownInput or shutdownOutput.
 */
package io.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import logging.Logger;
import logging.LoggerFactory;

public class SocketConnection extends AbstractConnection {

    public static final Logger LOGGER = LoggerFactory.getLogger(SocketConnection.class);
    public final Socket _socket;
    public final InetSocketAddress _localAddress;
    public final InetSocketAddress _remoteAddress;

    public SocketConnection(Socket socket) throws IOException {
        super(socket.getInputStream(), socket.getOutputStream());
        _socket = socket;
        _localAddress = (InetSocketAddress) socket.getLocalSocketAddress();
        _remoteAddress = (InetSocketAddress) socket.getRemoteSocketAddress();
        // Adopts whatever SO_TIMEOUT the socket already has, without changing it.
        super.setIdleTimeout(socket.getSoTimeout());
    }

    public SocketConnection(Socket socket, int idleTimeout) throws IOException {
        super(socket.getInputStream(), socket.getOutputStream());
        _socket = socket;
        _localAddress = (InetSocketAddress) socket.getLocalSocketAddress();
        _remoteAddress = (InetSocketAddress) socket.getRemoteSocketAddress();
        // Zero or negative becomes 0, which the socket treats as waiting forever. For example, -5
        // makes reads block with no limit, while getIdleTimeout still reports -5.
        _socket.setSoTimeout(idleTimeout > 0 ? idleTimeout : 0);
        super.setIdleTimeout(idleTimeout);
    }

    @Override
    public void onTimeout() throws IOException {
        try {
            // lets the IOException handler compile; shutdownReading() may throw it unchecked
            if (false) {
                throw (IOException) null;
            }
            // Reading is shut down only once; if that raises an IOException, it is logged and the
            // whole socket is closed.
            if (!isInputShutdown()) {
                shutdownReading();
            }
        } catch (IOException e) {
            LOGGER.log(e);
            _socket.close();
        }
    }

    @Override
    public void close() {
        try {
            // The streams are cleared after the socket closes, so isOpen turns false and base read
            // and write return 0 rather than touching closed streams.
            _socket.close();
            input = null;
            output = null;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public void shutdownInput() {
        try {
            // Shutdown input and close if shutdown output is already done.
            if (!_socket.isClosed()) {
                if (!_socket.isInputShutdown()) {
                    _socket.shutdownInput();
                }
                if (_socket.isOutputShutdown()) {
                    _socket.close();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final void shutdownOutput() {
        try {
            // Shutdown output and close if already shutdown input
            if (!_socket.isClosed()) {
                // Same order as shutdownInput: a closed socket is skipped, and the socket is
                // closed once both halves are shut down.
                if (!_socket.isOutputShutdown()) {
                    _socket.shutdownOutput();
                }
                if (_socket.isInputShutdown()) {
                    _socket.close();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public int getLocalPort() {
        // The local address is null when the socket was unbound at construction, and -1 is
        // returned then.
        if (_localAddress == null)
            return -1;
        return _localAddress.getPort();
    }

    @Override
    public String getLocalAddress() {
        if (_localAddress == null || _localAddress.getAddress() == null || _localAddress.getAddress().isAnyLocalAddress())
            return "0.0.0.0";

        return _localAddress.getAddress().getHostAddress();
    }

    @Override
    public String getRemoteAddress() {
        // Null when the socket was not connected at construction or the remote address is
        // unresolved.
        return _remoteAddress == null ? null : _remoteAddress.getAddress()==null?null:_remoteAddress.getAddress().getHostAddress();
    }

    @Override
    public void setIdleTimeout(int idleTimeout) {
        try {
            // The socket is touched only when the value changes, using the same mapping as the
            // constructor where zero or negative becomes 0.
            if (idleTimeout != getIdleTimeout())
                _socket.setSoTimeout(idleTimeout > 0 ? idleTimeout : 0);

            super.setIdleTimeout(idleTimeout);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }


    @Override
    public String getLocalHost() {
        if (_localAddress == null || _localAddress.getAddress() == null || _localAddress.getAddress().isAnyLocalAddress())
            return "0.0.0.0";
        // getCanonicalHostName may do a reverse name lookup, so this call can block.
        return _localAddress.getAddress().getCanonicalHostName();
    }

    @Override
    public boolean isOutputShutdown() {
        // SSL sockets use the base flag because their own shutdown state is never set by this
        // class.
        if (_socket instanceof SSLSocket) {
            return super.isOutputShutdown();
        } else {
            return _socket.isClosed() || _socket.isOutputShutdown();
        }
    }

    @Override
    public void shutdownReading() {
        if (_socket instanceof SSLSocket) {
            super.shutdownReading();
        } else {
            shutdownInput();
        }
    }

    @Override
    public boolean isInputShutdown() {
        if (_socket instanceof SSLSocket) {
            return super.isInputShutdown();
        } else {
            return _socket.isClosed() || _socket.isInputShutdown();
        }
    }

    @Override
    public void shutdownWriting() {
        if (_socket instanceof SSLSocket) {
            super.shutdownWriting();
        } else {
            shutdownOutput();
        }
    }

    @Override
    public Object getTransport() {
        return _socket;
    }

    @Override
    public boolean isOpen() {
        // Needs the streams still set (close clears them) and a socket that is not closed.
        return super.isOpen() && _socket != null && !_socket.isClosed();
    }

    @Override
    public String toString() {
        return _localAddress + " <--> " + _remoteAddress;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
