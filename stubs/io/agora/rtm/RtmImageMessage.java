// Stand-in for Agora RTM 1.x (io.agora.rtm), which is not served on Maven Central.
// Only named in listener signatures (or passed as null); this stand-in never produces one.
package io.agora.rtm;

public class RtmImageMessage {
}
