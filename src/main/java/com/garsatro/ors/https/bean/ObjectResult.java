/*
 * Holds three boolean flags from a server result (status, result and danger), each with a getter
 * and a setter and each false until set.
 */
package com.garsatro.ors.https.bean;

public class ObjectResult {

   private boolean status;

   private boolean result;

   private boolean danger;

   public boolean isDanger() {
      return danger;
   }

   public boolean isResult() {
      return result;
   }

   public boolean isStatus() {
      return status;
   }

   public void setDanger(boolean danger) {
      this.danger = danger;
   }

   public void setResult(boolean result) {
      this.result = result;
   }

   public void setStatus(boolean status) {
      this.status = status;
   }
}
