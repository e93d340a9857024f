// Stand-in for Agora RTC 3.x's AudioRecordingConfiguration (io.agora.rtc.audio); see io.agora.rtc.RtcEngine.
package io.agora.rtc.audio;

public class AudioRecordingConfiguration {
    public String filePath;
}
