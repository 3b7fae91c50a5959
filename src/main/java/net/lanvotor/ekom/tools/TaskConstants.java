package net.lanvotor.ekom.tools;

/**
 * Task status codes as the server sends them in "Status", with the text shown for each.
 */
public class TaskConstants {

    public enum TaskType {
        DevamEden(1, "Devam Eden"),
        OnayBekleyen(2, "Onay Bekleyen"),
        Onaylanmis(3, "Onaylanmış"),
        Reddedilmis(4, "Reddedilmiş");

        public final int code;
        public final String text;

        TaskType(int code, String text) {
            this.code = code;
            this.text = text;
        }

        /**
         * Returns null for a null or unknown status.
         */
        public static TaskType getType(Integer status) {
            if (status == null) return null;
            for (TaskType type : values()) {
                // status is unboxed for this comparison, so the null check above has to stay
                // before the loop or a null status would throw.
                if (type.code == status) return type;
            }
            return null;
        }
    }
}
