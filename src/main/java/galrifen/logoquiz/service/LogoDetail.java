/*
 * Plain holder for one logo entry: image name, answer and level, filled through setter methods
 * after default construction.
 */
package galrifen.logoquiz.service;

public class LogoDetail {
	public String logoname;
	public String answer;
	public String level;
	public int id;


	
	/**
	 * A void method, not a constructor, so new LogoDetail() never runs it; it fills name and
	 * answer and leaves level and id unchanged.
	 */
	public void logoDetail(String logoname,String answer){
        this.logoname = logoname;
        this.answer = answer;
        
    }
	
	public void setlogoname(String logoname){
		
        this.logoname = logoname;
    }
	
    public String getlogoname(){
		
          return logoname;
	   }
	
	public void setlogoanswer(String answer){
		
        this.answer = answer;
    }
	
    public String getlogoanswer(){
		
          return answer;
	   }
    
    public void setlogolevel(String level){
		
        this.level = level;
    }
	
    public String getlogolevel(){
		
          return level;
	   }
}
