package ljf.mob.com.longjuanfeng.Base;

/**
 * One parsed response: the code and message every caller checks, the total count of a paged list,
 * and the data part.
 */
public class ResultModle {
    private String code;
    private String message;
    private String number;
    private ResultModle_1 data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public ResultModle_1 getData() {
        return data;
    }

    public void setData(ResultModle_1 data) {
        this.data = data;
    }
}
