/*
 * Defines a fixed set of ad contexts in the Haxe enum form: six shared constants with no
 * parameters, plus a Custom case that is built on each call and carries one string.
 */
package xplayer.service;

import haxe.root.Array;

public class AdContext extends haxe.lang.Enum {
   /**
    * The order of these names matches the index each case passes to the constructor, from Wat at 0
    * to Custom at 6.
    */
   public static haxe.root.Array<java.lang.String> constructs = new haxe.root.Array<java.lang.String>(new java.lang.String[]{"Wat", "Melty", "DirectStar", "Mcetv", "AsMonaco", "NextRadio", "Custom"});
   
   public static AdContext Wat = new AdContext(0, new Array(new java.lang.Object[0]));
   
   public static AdContext Melty = new AdContext(1, new Array(new java.lang.Object[0]));
   
   public static AdContext DirectStar = new AdContext(2, new Array(new java.lang.Object[0]));
   
   public static AdContext Mcetv = new AdContext(3, new Array(new java.lang.Object[0]));
   
   public static AdContext AsMonaco = new AdContext(4, new Array(new java.lang.Object[0]));
   
   public static AdContext NextRadio = new AdContext(5, new Array(new java.lang.Object[0]));
   
   public AdContext(int index, haxe.root.Array<java.lang.Object> params) {
      super(index, params);
   }
   
   /**
    * Unlike the shared constants, each call returns a new instance with index 6 and meta as its
    * only parameter.
    */
   public static AdContext Custom(java.lang.String meta) {
      return new AdContext(6, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{meta}));
   }
   
}
