/*
 * Holds one process-wide Config that carries a display tracker and a camera. getInstance creates
 * it once under a class lock and runs ConfigLoader.load only on that first creation.
 * getOrCreateInstance and the two getters create an empty Config without loading it.
 * validateConfig checks that the shared Config and both of its fields are set.
 */
package obrenor;

import android.content.Context;

public class ConfigHolder {
   public static Config instance;

   public static Config getInstance(Context context) {
      if(ConfigHolder.instance == null) {
         // Both this block and the synchronized getOrCreateInstance lock ConfigHolder.class, so
         // only one of them creates the shared instance at a time.
         synchronized(ConfigHolder.class) {
            if(ConfigHolder.instance == null) {
               ConfigHolder.instance = new Config();
               ConfigLoader.load(context);
            }
         }
      }
      return ConfigHolder.instance;
   }

   public static EventTracker3 getDisplay() {

      return getOrCreateInstance().display;
   }

   /**
    * Never creates the instance; it throws when the instance is absent or when either field has
    * not been set.
    */
   public static void validateConfig() throws Exception {
      if(ConfigHolder.instance == null || ConfigHolder.instance.display == null || ConfigHolder.instance.camera == null) {
         throw new Exception("config must not be null");
      }
   }

   public static synchronized Config getOrCreateInstance() {
      if(ConfigHolder.instance == null) {
         ConfigHolder.instance = new Config();
      }
      return ConfigHolder.instance;
   }

   public static Camera getCamera() {

      return getOrCreateInstance().camera;
   }

   public static class Config {
      public EventTracker3 display;
      public Camera camera;

      /**
       * Validates the shared holder instance, not necessarily this object.
       */
      public void checkConfig() throws Exception {

         ConfigHolder.validateConfig();
      }

      /**
       * Returns this so calls can be chained, as in new Config().setCamera(c).setDisplay(d).
       */
      public Config setCamera(Camera camera) {
         this.camera = camera;
         return this;
      }

      public Config setDisplay(EventTracker3 display) {
         this.display = display;
         return this;
      }
   }
}
