package backend;

/** Test helper: the code the stand-in "sent" to a phone (it prints it on its console). */
public class Sms {
    public static String code(String phone) {
        return Accounts.codes.get(phone);
    }
}
