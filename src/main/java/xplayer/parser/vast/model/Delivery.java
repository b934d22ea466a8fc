/*
 * Plain Java enum with two delivery modes, Streaming and Progressive.
 */
package xplayer.parser.vast.model;

public enum Delivery {
  Streaming, Progressive
}
