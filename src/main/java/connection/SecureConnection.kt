package connection

import java.security.cert.Certificate

/** A connection with the TLS handshake it made, null before one. */
class SecureConnection(val handshake: Handshake?)

class Handshake(private val peerCertificates: List<Certificate>) {
    fun peerCertificates(): List<Certificate> = peerCertificates
}
