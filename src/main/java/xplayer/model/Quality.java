/*
 * Two quality levels, SD and HD, as plain enum constants.
 */
package xplayer.model;

// Enum
public enum Quality 
{
	SD,
    HD
}
