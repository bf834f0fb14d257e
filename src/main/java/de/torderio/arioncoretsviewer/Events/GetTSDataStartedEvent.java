/*
 * Marker with no fields; its arrival makes TeamspeakFragment show the refreshing spinner.
 */
package de.torderio.arioncoretsviewer.Events;

public class GetTSDataStartedEvent {
}
