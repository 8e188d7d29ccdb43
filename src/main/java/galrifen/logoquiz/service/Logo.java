package galrifen.logoquiz.service;

/**
 * One row of the progress table: a logo's level and answer, whether it is solved ("YES" or "NO")
 * and the two hint flags.
 */
public class Logo {
	int id;
	String level;
	String answer;
	String flag;
	String hint1;
	String hint2;

	public Logo() {
	}

	public Logo(int id, String level, String answer, String flag, String hint1,
			String hint2) {
		this.id = id;
		this.level = level;
		this.answer = answer;
		this.flag = flag;
		this.hint1 = hint1;
		this.hint2 = hint2;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getHint1() {
		return hint1;
	}

	public void setHint1(String hint1) {
		this.hint1 = hint1;
	}

	public String getHint2() {
		return hint2;
	}

	public void setHint2(String hint2) {
		this.hint2 = hint2;
	}
}
